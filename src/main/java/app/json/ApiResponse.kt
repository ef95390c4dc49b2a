/*
 * Response envelope of code, message and optional Timestamp payload, filled by parseApiResponse.
 */
package app.json

data class ApiResponse(val code: Int, val msg: String, val data: Timestamp?) {

}
