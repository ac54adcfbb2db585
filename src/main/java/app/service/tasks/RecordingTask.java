package app.service.tasks;

/**
 * Runnable for a recorder thread; every kind value, 0 or any other, calls
 * controller.captureLoop(session) on whichever thread runs it.
 */
public final class RecordingTask implements Runnable {
    public final RecorderSession session;
    public final RecordingSession controller;
    public final int kind;

    public RecordingTask(RecordingSession controller, RecorderSession session, int kind) {
        this.kind = kind;
        this.controller = controller;
        this.session = session;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                controller.captureLoop(session);
                return;
            }
            default: {
                controller.captureLoop(session);
                return;
            }
        }
    }
}
