package com.valroza.quasarpatientproject.bean;

/**
 * EventBus event: the event list changed and is to be reloaded.
 */
public class EventListEvent {
}
