/*
 * Challenge outcomes: parsed data with its field map and formatted text, or an error message.
 */
package app.viewmodel

sealed class ChallengeState {
    data class ChallengeSuccess(val flickerDataAsMap: HashMap<String, String>, val challengeData: String, val formattedData: String) : ChallengeState()
    data class ChallengeError(val errorMessage: String) : ChallengeState()
}
