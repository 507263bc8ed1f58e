/*
 * Runnable that hands the bytes read by FileUtils$1 to its seekbar, then invalidates the seekbar
 * so it redraws.
 */
package me.caldedor.chatvoiceplayerlibrary;

class FileUtils$1$1 implements Runnable {
    public final FileUtils$1 task;
    public final byte[] bytes;

    public FileUtils$1$1(FileUtils$1 task, byte[] bytes) {
        this.task = task;
        this.bytes = bytes;
    }

    @Override
    public final void run() {
        task.seekbar.setBytes(this.bytes);
        this.task.seekbar.invalidate();
    }
}
