package nag

/**
 * The lines of one nag situation: general ones, then ones for video, scrolling and chat apps, and
 * ones that name the app ({app}); [n] is the trailing count, 10 in every stage.
 */
class NagStage(
    val general: List<String>,
    val video: List<String>,
    val scroll: List<String>,
    val chat: List<String>,
    val withApp: List<String>,
    val n: Int,
)
