// Stand-in for Firebase's direct executor (not served): runs each task on the calling thread.
package app.taskutil

import java.util.concurrent.Executor

enum class ImmediateExecutor : Executor {
    INSTANCE;

    override fun execute(command: Runnable) = command.run()
}
