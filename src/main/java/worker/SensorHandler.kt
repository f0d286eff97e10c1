package worker

import com.norbefen.stepper.core.backgroundWorker.StepperService

/** The service's error handler for its sensor work (kind 0 step counter, 1 accelerometer): prints the error. */
class SensorHandler(val service: StepperService, kind: Int) : utils.CoroutineErrorHandler(kotlinx.coroutines.CoroutineExceptionHandler.Key, kind)
