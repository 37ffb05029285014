package net.quamera.shared.navigation

import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

/**
 * Both bars get the light style with transparent scrims, so content draws behind them with dark
 * icons.
 */
fun ComponentActivity.enableLightEdgeToEdge() {
    enableEdgeToEdge(
        statusBarStyle = SystemBarStyle.light(Color.Transparent.toArgb(), Color.Transparent.toArgb()),
        navigationBarStyle = SystemBarStyle.light(
            Color.Transparent.toArgb(),
            Color.Transparent.toArgb(),
        ),
    )
}
