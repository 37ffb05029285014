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

/**
 * Both bars get the dark style with transparent scrims, so content draws behind them with light
 * icons.
 */
fun ComponentActivity.enableDarkEdgeToEdge() {
    enableEdgeToEdge(
        statusBarStyle = SystemBarStyle.dark(Color.Transparent.toArgb()),
        navigationBarStyle = SystemBarStyle.dark(Color.Transparent.toArgb()),
    )
}
