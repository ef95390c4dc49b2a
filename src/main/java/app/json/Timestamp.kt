package app.json

data class Timestamp(val timestamp: Long) {

}
