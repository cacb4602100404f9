package billing

/** Whether Pro is owned: [EmptyState] before billing answers, [NoneState], or [ProProduct]. */
interface PurchaseState
