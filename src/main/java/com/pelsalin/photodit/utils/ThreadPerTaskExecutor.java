package com.pelsalin.photodit.utils;

import java.util.concurrent.Executor;

/** Each task a new thread. */
public class ThreadPerTaskExecutor implements Executor {

  @Override
  public void execute(Runnable command) {
    // Starts one new, unpooled thread per task, with no limit on how many run at once.
    new Thread(command).start();
  }
}
