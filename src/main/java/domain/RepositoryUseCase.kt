package domain

import repository.PersonalRepository

/** The service's use case for the profile row. */
class RepositoryUseCase(val repository: PersonalRepository) {
    fun personalInfo() = repository.personalInfo()
}
