package coroutines

/**
 * A node registered on a job; disposing it removes it from that job.
 */
abstract class JobNode : JobSupportBase(), Incomplete, DisposableHandle {
    /**
     * A lone node counts as an active incomplete state that has no list of its own.
     */
    override val isActive: Boolean
        get() = true

    override val list: NodeList?
        get() = null

    override fun dispose() {
        job.removeNode(this)
    }

    /**
     * Must be assigned before dispose or toString run, or lateinit access throws.
     */
    lateinit var job: Job

    override fun toString(): String {
        return "$classSimpleName@$hexAddress[job@${job.hexAddress}]"
    }
}
