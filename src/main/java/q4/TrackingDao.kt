package q4

/** The TrackingDetails DAO; AppDb_Impl names it only as a key of its type-converter map. */
class TrackingDao
