/*
 * Shared task queue: a(Runnable) appends each task under the instance lock and starts a worker
 * thread built from c only if none is recorded.
 */
package com.alipay.apmobilesecuritysdk.g;

import java.util.LinkedList;

/**
 * 执行任务管理类
 */
public final class b
{
  private static b a = new b();
  LinkedList<Runnable> c = new LinkedList();
  Thread b = null;
  
  public static b a()
  {
    return a;
  }
  
  public final synchronized void a(Runnable runnable)
  {
    this.c.add(runnable);
    if (this.b == null)
    {
      this.b = new Thread(new c(this));
      this.b.start();
    }
  }
}
