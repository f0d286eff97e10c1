/*
 * Gives the step service the profile row as a flow, passed straight through from
 * PersonalRepository.
 */
package domain

import repository.PersonalRepository

/** The service's use case for the profile row. */
class RepositoryUseCase(val repository: PersonalRepository) {
    fun personalInfo() = repository.personalInfo()

    // Uploads the day's steps; there is no server behind it here, so nothing is sent.
    fun syncStepsUpload(service: Any, steps: Int, calories: Double) {}
}
