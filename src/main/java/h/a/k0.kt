package h.a

import h.a.a.b

abstract class k0 : y() {
    @JvmField
    var g = 0L
    @JvmField
    var h_3: Boolean = false
    @JvmField
    var i: b<f0<*>>? = null

    fun b0(task: f0<*>) {
        val queue = i ?: b<f0<*>>().also { i = it }
        val elements = queue.a
        elements[queue.c] = task
        // The mask wraps the index, which needs a power-of-two array size.
        queue.c = (queue.c + 1) and (elements.size - 1)
        // Tail catching up with head after an insert means every slot is taken.
        if (queue.c == queue.b) {
            // Ring buffer is full: double it and lay the entries out from index 0
            val size = elements.size
            val grown = arrayOfNulls<Any?>(size shl 1)
            // With size 8 and head 3, slots 3..7 move to 0..4 and slots 0..2 to 5..7, and the tail
            // becomes 8.
            elements.copyInto(grown, startIndex = queue.b)
            queue.a.copyInto(grown, destinationOffset = queue.a.size - queue.b, endIndex = queue.b)
            queue.a = grown
            queue.b = 0
            queue.c = size
        }
    }

    fun e0(): Boolean {
        val queue = i ?: return false
        val head = queue.b
        var task: f0<*>? = null
        if (head != queue.c) {
            val elements = queue.a
            val element = elements[head]
            elements[head] = null
            queue.b = (head + 1) and (elements.size - 1)
            task = element as f0<*>
        }
        if (task == null) return false
        task.run()
        return true
    }

    fun Z(unconfined: Boolean) {
        g -= a0(unconfined)
        // f0 runs only when the count drops to zero or below and a confined use was registered.
        if (g > 0L) return
        if (h_3) {
            f0()
        }
    }

    // Unconfined references are counted in the upper 32 bits, confined ones in the lower bits
    fun a0(unconfined: Boolean) = if (unconfined) 1L shl 32 else 1L

    fun c0(unconfined: Boolean) {
        g += a0(unconfined)
        if (!unconfined) h_3 = true
    }

    /**
     * True while at least one unconfined reference is counted.
     */
    fun d0() = g >= a0(unconfined = true)

    open fun f0() {}
}
