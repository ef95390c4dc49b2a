package events

class AppEvent
