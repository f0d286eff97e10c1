package stepworker

/** The sensor registration's name for the service's step-counter block. */
typealias StepCounterTask = worker.StepCounterTask
