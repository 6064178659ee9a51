/*
 * Extension that stops an OrientationSensor by delegating to its own stop method.
 */
package app.orientation

import sensor.OrientationSensor

fun OrientationSensor.stopSensor() {
    stop()
}
