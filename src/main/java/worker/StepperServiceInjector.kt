package worker

/** The service's injector: the service component that hands the service its app-wide pieces. */
interface StepperServiceInjector
