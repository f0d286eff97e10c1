package stepper.dao

/** A DAO AppDb_Impl names it only as a key of its type-converter map. */
class SettingsDao
