/*
 * Holds reusable composable blocks that draw account-detail buttons on the primary background with
 * 24dp padding. Each block is built once and kept in a field of the object. Both blocks take a
 * FocusRequester they ignore, and every click handler is empty, so they only show layout and
 * button states.
 */
package net.quamera.customer.utils

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.theme.QuameraTheme

object `ComposableSingletons$AccountDetailsUtilsKt` {
    /**
     * Stacks FavouriteCategoriesButton three times, 12dp apart, with first argument null, 0 and 3
     * so each variant appears next to the others. The Int key passed first matches the number in
     * the field name.
     */
    internal val `lambda$_75489140`: @Composable (FocusRequester) -> Unit = androidx.compose.runtime.internal.composableLambdaInstance(
        -75489140, 
    false, 
    @Composable { _: FocusRequester ->
    
    Column(modifier = Modifier.background(color = QuameraTheme.colors.backgroundPrimary).padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp), content = {
    FavouriteCategoriesButton(null, {
        
    })
    FavouriteCategoriesButton(0, {
        
    })
    FavouriteCategoriesButton(3, {
        
    })
    })
    }, 
    ) as @Composable (FocusRequester) -> Unit
    
    
    /**
     * Shows DeleteAccountButton alone inside a padded Box with a no-op click handler.
     */
    internal val `lambda$_1609453361`: @Composable (FocusRequester) -> Unit = androidx.compose.runtime.internal.composableLambdaInstance(
        -1609453361, 
    false, 
    @Composable { _: FocusRequester ->
    
    Box(modifier = Modifier.background(color = QuameraTheme.colors.backgroundPrimary).padding(24.dp), content = {
    DeleteAccountButton({
        
    })
    })
    }, 
    ) as @Composable (FocusRequester) -> Unit
    
}
