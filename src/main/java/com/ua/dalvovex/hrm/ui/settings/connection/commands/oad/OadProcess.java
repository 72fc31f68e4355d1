package com.ua.dalvovex.hrm.ui.settings.connection.commands.oad;

import com.ua.dalnelia.DeviceConnection;
import com.ua.dalnelia.ble.feature.fota.ti.TiFota;
import com.ua.dalnelia.ble.feature.fota.ti.TiFotaFileUtil;
import com.ua.dalnelia.ble.feature.fota.ti.callback.FirmwareUpdateCallback;
import com.ua.dalnelia.ble.feature.fota.ti.callback.TiFotaHeaderCallback;

/**
 * Sends a firmware image to the monitor's updater with TI's over-the-air download: the image's
 * header first, which the monitor accepts or refuses, then the image block by block.
 */
public class OadProcess {

    /** The image's header, as FotaService reads it from the image file. */
    public static class ImageHeader {
        public int imageId;
        public int blockCount;
        public char imageType;
        public byte[] uid = new byte[4];
    }

    /** How many of the image's blocks are sent. */
    public static class Progress {
        public long blocksSent;
        public long blocksTotal;

        public void start(ImageHeader header) {
            blocksSent = 0;
            blocksTotal = header != null ? header.blockCount : 0;
        }
    }

    public interface Callback {
        void onResult(boolean success, Progress progress);

        void onProgress(Progress progress);

        /** The image is sent: the monitor restarts with it. */
        void onWaitForDisconnect();
    }

    private final DeviceConnection connection;

    public OadProcess(DeviceConnection connection) {
        this.connection = connection;
    }

    public void start(ImageHeader header, final byte[] image, final Callback callback) {
        final TiFota fota = connection != null ? connection.getFeature(TiFota.class) : null;
        final Progress progress = new Progress();
        progress.start(header);
        if (fota == null || image == null) {
            callback.onResult(false, progress);
            return;
        }
        // The identity is taken from the image's header, its first 16 bytes.
        byte[] headerBytes = java.util.Arrays.copyOf(image, TiFotaFileUtil.ALLOWED_HEADER_SIZE);
        fota.checkFirwareHeaders(TiFotaFileUtil.getImageIdentifyPackets(headerBytes), new TiFotaHeaderCallback() {
            @Override
            public void onHeaderCheckSuccessful(boolean successful) {
                if (!successful) {
                    callback.onResult(false, progress);
                    return;
                }
                fota.updateFirmware(image, new FirmwareUpdateCallback() {
                    @Override
                    public void onProgressUpdated(double percent) {
                        progress.blocksSent = Math.round(progress.blocksTotal * percent / 100d);
                        callback.onProgress(progress);
                    }

                    @Override
                    public void onFirmwareUpdateComplete(boolean success) {
                        if (success) {
                            progress.blocksSent = progress.blocksTotal;
                            callback.onWaitForDisconnect();
                        }
                        callback.onResult(success, progress);
                    }
                });
            }
        });
    }
}
