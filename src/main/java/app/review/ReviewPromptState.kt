package app.review

/**
 * What "smart_review_prefs" holds for the review policy: the first start and the starts counted,
 * the prompts shown, the opt-out ("Never"), the sentiment given, and the prompts put off ("Later").
 */
data class ReviewPromptState(
  val firstLaunchAt: Long?,
  val launchCount: Int,
  val lastPromptAt: Long?,
  val promptCount: Int,
  val optOut: Boolean,
  val sentimentPositive: Boolean?,
  val passiveShownCount: Int,
  val lastPassiveShownAt: Long?,
)
