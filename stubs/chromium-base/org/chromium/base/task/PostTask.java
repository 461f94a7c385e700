package org.chromium.base.task;

/** Stands in for Chromium base's PostTask: its task runners, here each running a task at once. */
public class PostTask {
    public static final TaskRunner[] e = {Runnable::run};
}
