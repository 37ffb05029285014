/*
 * Renders an address-editing screen as a stateless composable. Every value shown and every action
 * comes from the AddressParams passed in, so the caller owns the state and must supply updated
 * values after each callback for edits to appear. A header with a back action sits above the
 * street and apartment text fields, a city picker and an optional post-code picker, with a button
 * row pinned to the bottom. Typed fields report edits through change callbacks, while city and
 * post code only report clicks.
 */
package net.quamera.customer.views.compose.address

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import net.quamera.customer.R
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.forms.Dropdown
import net.quamera.common.ui.forms.DropdownParams
import net.quamera.common.ui.forms.TextFieldBaseParams
import net.quamera.common.ui.forms.TextFieldBasic
import net.quamera.common.ui.headers.HeaderSmall
import net.quamera.common.ui.headers.HeaderSmallParams
import net.quamera.common.ui.utils.ClickableItem

@Composable
fun Address(
    params: AddressParams,
    modifier: Modifier = Modifier
) {
    // fillMaxSize is what gives the bottom spacer free height to take; in a column with no fixed
    // height the spacer would have nothing to fill and the buttons would sit right under the
    // fields.
    Column(
        modifier = modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The back arrow calls onBackPressed; the title comes from a string resource, not from
        // params.
        HeaderSmall(
            modifier = Modifier,
            params = HeaderSmallParams.createSimple(
                back = ClickableItem.Show(params.onBackPressed),
                text = stringResource(id = R.string.profile_address_your)
            )
        )

        // contentTypes tells autofill what each field holds: this one is marked as the street, the
        // apartment field below as auxiliary address details.
        TextFieldBasic(
            params = TextFieldBaseParams(
                text = params.street,
                label = stringResource(id = R.string.profile_address_street),
                singleLine = true,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                ),
                onValueChange = params.onStreetChange,
            ),
            contentTypes = listOf(ContentType.AddressStreet),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
        )
        TextFieldBasic(
            params = TextFieldBaseParams(
                text = params.apartment,
                label = stringResource(id = R.string.profile_address_apartment),
                singleLine = true,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                ),
                onValueChange = params.onApartmentChange,
            ),
            contentTypes = listOf(ContentType.AddressAuxiliaryDetails),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
        )
        // City cannot be typed: the field only shows params.city and forwards taps to onCityClick.
        Dropdown(
            params = DropdownParams(
                text = params.city,
                label = stringResource(id = R.string.profile_address_city),
                onClick = params.onCityClick
            ),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
        )

        // A null zip drops the post-code row entirely instead of showing it empty, so the spacer
        // follows the city field directly.
        params.zip?.let { zip ->
            Dropdown(
                params = DropdownParams(
                    text = zip,
                    label = stringResource(id = R.string.profile_address_post_code),
                    onClick = params.onZipClick
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
            )
        }

        // Weight 1f lets the spacer take all height left over in the column, which pushes the
        // button row to the bottom edge.
        Spacer(modifier = Modifier.weight(1f))

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(24.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Both buttons use weight 1f, so a shown Clear button splits the row width evenly with
            // Save. Its 12dp end padding sits inside its own half and forms the gap between them.
            // When hidden, Save takes the full width.
            if (params.showClear) {
                SecondaryButton(
                    text = stringResource(id = R.string.clear),
                    onClick = params.onClearClick,
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = 12.dp),
                )
            }

            // The caller picks the label through a resource id, and saveEnabled decides whether
            // onSaveClick can fire.
            PrimaryButton(
                text = stringResource(params.saveButtonTextResId),
                onClick = params.onSaveClick,
                enabled = params.saveEnabled,
                modifier = Modifier
                    .weight(1f),
            )
        }
    }
}
