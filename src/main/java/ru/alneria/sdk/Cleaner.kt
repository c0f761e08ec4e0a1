/*
 * Runs cleanup actions on one background daemon thread that drains a shared reference queue;
 * register wraps each object and its action in a CleanableRef tied to that queue and list.
 */
package ru.alneria.sdk

import java.lang.ref.ReferenceQueue

internal class Cleaner {

  private val list = CleanableRefList()
  private val queue = ReferenceQueue<Any>()
  private val thread: Thread

  init {
    thread = Thread(this::run).apply {
      // Daemon, so the endless loop below never keeps the process alive.
      isDaemon = true
      name = "2GIS Cleaner"
      start()
    }
  }

  fun register(obj: Any, action: () -> Unit) : Cleanable {
    return CleanableRef(obj, queue, action, list)
  }

  private fun run() {
    while (true) {
      // Blocks until a registered object becomes unreachable, then runs its cleanup.
      val cleanable = queue.remove()
      if (cleanable != null) {
        (cleanable as Cleanable).clean()
      }
    }
  }

}
