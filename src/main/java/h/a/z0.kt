package h.a

import k.b.a.b.c.h_2

abstract class z0<out J : w0>(@JvmField val i: J) : u(), h0, r0 {

    override fun b(): Boolean = true

    override fun d(): e1? = null

    /**
     * Loops until the state no longer holds this node or the compare-and-set succeeds.
     */
    override fun f() {
        val job = i as a1
        while (true) {
            val state = job.G()
            if (state !is z0<*>) {
                // The job keeps its nodes in a list: unlink this node from it
                if (state is r0 && state.d() != null) w()
                return
            }
            // Only a state that is still this node is swapped out, atomically
            if (state !== this || a1.f_2.compareAndSet(job, state, b1.g)) return
        }
    }

    override fun toString() = "${this::class.java.simpleName}@${h_2.f0(this)}[job@${h_2.f0(i)}]"
}
