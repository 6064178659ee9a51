/*
 * Describes how the camera chooses each setting. Most fields are functions that take the options a
 * device offers, or a CameraParam, and return the one to use, so the choice logic is passed in
 * rather than fixed values. Defaults come from selector helpers in app.camera.selector, and
 * createDefault builds an instance that uses all of them.
 */
package app.camera

import app.camera.capability.CameraParam
import app.camera.parameter.AntiBanding
import app.camera.parameter.FlashMode
import app.camera.parameter.FocusMode
import app.camera.parameter.FpsRange
import app.camera.parameter.Resolution
import app.camera.preview.FrameInput
import app.camera.selector.AntiBandingValues
import app.camera.selector.ExposureCompensation
import app.camera.selector.FlashModes
import app.camera.selector.FocusModeValues
import app.camera.selector.FpsRanges
import app.camera.selector.JpegQuality
import app.camera.selector.Priorities
import app.camera.selector.Resolutions

/**
 * As a data class, copy() can replace one selector while keeping the other defaults; focusMode and
 * antiBandingMode default to Priorities.of over four candidate selectors each.
 */
data class CameraConfiguration(val flashMode: (Iterable<FlashMode>) -> FlashMode = FlashModes.first(),
                               val focusMode: (Iterable<FocusMode>) -> FocusMode = Priorities.of(FocusModeValues.off(), FocusModeValues.auto(), FocusModeValues.continuousVideo(), FocusModeValues.continuousPicture()),
                               val jpegQuality: (CameraParam) -> Int = JpegQuality.of(90),
                               val exposureCompensation: (CameraParam) -> Int = ExposureCompensation.of(0),
                               val frameProcessor: ((FrameInput) -> Unit)? = null,
                               val previewFpsRange: (Iterable<FpsRange>) -> FpsRange = FpsRanges.first(),
                               val antiBandingMode: (Iterable<AntiBanding>) -> AntiBanding = Priorities.of(AntiBandingValues.first(),
                                       AntiBandingValues.second(),
                                       AntiBandingValues.third(),
                                       AntiBandingValues.fourth()),
                               val sensorSensitivity: ((Iterable<Int>) -> Int)? = null,
                               val pictureResolution: (Iterable<Resolution>) -> Resolution = Resolutions.first(),
                               val previewResolution: (Iterable<Resolution>) -> Resolution = Resolutions.first()) {

    companion object {
        fun createDefault() = CameraConfiguration()
    }
}
