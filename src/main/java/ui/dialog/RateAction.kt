package ui.dialog

/** The rate dialog's action under the name ClickActionTask uses. */
typealias RateAction = FeedbackListener
