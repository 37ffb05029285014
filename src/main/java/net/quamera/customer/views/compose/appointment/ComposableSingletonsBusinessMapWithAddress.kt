package net.quamera.customer.views.compose.appointment

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

import net.quamera.customer.R

/**
 * Class to cache lambdas used in composable.
 */
object ComposableSingletonsBusinessMapWithAddressKt {

   // Default business logo
   internal var defaultBusinessLogo: @Composable () -> Unit = {
      Image(
         painter = painterResource(id = R.drawable.business_logo_default),
         contentDescription = null,
         modifier = Modifier.fillMaxWidth(),
      )
   }
}
