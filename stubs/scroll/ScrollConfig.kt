package scroll

/**
 * Stands for compose foundation's ScrollConfig (platformScrollConfig; internal there): the node's mouse-wheel
 * configuration. The node applies the wheel step itself.
 */
class ScrollConfig private constructor() {
    companion object {
        @JvmField val DEFAULT = ScrollConfig()
    }
}
