package com.ua.dalnelia.ble.feature.fota.ti.callback;

import com.ua.dalnelia.ble.feature.fota.ti.steps.CheckActiveImageStep;

public interface TiInternalFotaCallback {

    /** @param status one of TiFota's CURRENT_IMAGE_CHECK_* values */
    void currentImage(CheckActiveImageStep.Image image, int status);
}
