package app.flow.events

import app.state.ValueHolder

/**
 * Collects the events of a source through an [EventFilter] that keeps them in a list and updates the state.
 */
class EventCollector(
  private val source: EventSource,
  private val state: ValueHolder,
  private val variant: Int
) {
  /**
   * Each call starts with its own empty list, so events seen by an earlier collection never carry
   * over into this one.
   */
  suspend fun collect() {
    val events = ArrayList<Event>()
    source.events.collect(EventFilter(events, state, variant))
  }
}
