/*
 * Forwards each orientation state the sensor reports to the store by posting an Update whose block
 * performs the dispatch.
 */
package app.orientation

import animation.AnimationHelpers
import events.Event.Update
import sensor.OrientationSensor
import sensor.OrientationState

fun AnimationHelpers.observeOrientation(
    orientationSensor: OrientationSensor,
) {
    orientationSensor.observe { orientationState: OrientationState ->
        updates.post(Update(true) {
            store.dispatch(orientationState)
        })
    }
}
