package org.chromium.base.task;

/** Stands in for Chromium base's TaskRunner: only the posting of a task. */
public interface TaskRunner {
    void d(Runnable task);
}
