package plan

/** The premium screen's plans. */
enum class PlanType { MONTHLY, YEARLY, LIFETIME }
