/*
 * Starts the download off the main thread using the address in the service's VersionResp, and does
 * nothing when no version was passed.
 */
package com.alvovik.neighbourmother.service;

class DownloadThread extends Thread {
    DownloadService service;

    DownloadThread(DownloadService service) {
        this.service = service;
    }

    @Override
    public void run() {
        if (service.version != null) {
            service.startDownload(service.version.getSoft_address());
        }
    }
}
