package app.ui3

import com.elbetia.app.R

/**
 * The setup questions: by question id (which also picks the step's title and text), the labels of its options, each
 * a "title|subtitle" string.
 */
object OnboardingQuestions {
    val options: Map<Int, List<Int>> = linkedMapOf(
        0 to listOf(R.string.onb_goal_scroll, R.string.onb_goal_sleep, R.string.onb_goal_focus, R.string.onb_goal_prayer),
        1 to listOf(R.string.onb_time_2h, R.string.onb_time_4h, R.string.onb_time_6h, R.string.onb_time_more),
        2 to listOf(R.string.onb_app_instagram, R.string.onb_app_tiktok, R.string.onb_app_youtube, R.string.onb_app_facebook,
            R.string.onb_app_snapchat, R.string.onb_app_none),
        3 to listOf(R.string.onb_when_morning, R.string.onb_when_work, R.string.onb_when_evening, R.string.onb_when_night),
        4 to listOf(R.string.onb_strict_gentle, R.string.onb_strict_firm, R.string.onb_strict_locked),
        5 to listOf(R.string.onb_coach_teacher, R.string.onb_coach_elder, R.string.onb_coach_bestie, R.string.onb_coach_jokes),
    )

    /** The coach (NagMessages' profile) that each answer to question 5 picks. */
    val coachLevels = listOf(0, 1, 2, 3)

    /** The labels of the options picked, [answerOf] giving each question's picked option indices. */
    fun selectedLabels(answerOf: (Int) -> Any?): Collection<Int> =
        options.flatMap { (id, labels) -> (answerOf(id) as List<*>).mapNotNull { labels.getOrNull(it as Int) } }
}
