/*
 * Records the time a step total first reaches a rank threshold. invokeSuspend picks the single
 * highest threshold that totalSteps meets, from 10000 up to 1500000, reads that rank's column from
 * rankdetails through the DAO's database, and only if the read gives zero binds the current time
 * into that rank's shared DAO statement and executes it inside a transaction. Lower ranks are
 * never touched when a higher one matches. create copies the two fields into a fresh instance for
 * each start, and invoke runs the body straight through and returns Unit.
 */
package ranking;

import android.database.Cursor;

import kotlin.coroutines.Continuation;

import app.dispatch.DatabaseBase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import domain.SetRankDateUseCase;

import stepper.dao.RankDao;

import androidx.room.util.DBUtil;

import kotlin.jvm.functions.Function2;


public final class RankTimestampUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Step total compared against the thresholds; fixed at construction and copied into every
     * instance made by create.
     */
    public final int totalSteps;
    /**
     * Gives access to the repository whose dao supplies both the database handle and the per-rank
     * update statements.
     */
    public final SetRankDateUseCase useCase;

    /**
     * The 2 passed to super is the arity, matching the two arguments that invoke receives through
     * Function2.
     */
    public RankTimestampUpdater(int totalSteps, SetRankDateUseCase useCase, Continuation continuation) {
        super(2, continuation);
        this.totalSteps = totalSteps;
        this.useCase = useCase;
    }

    /**
     * obj is ignored; the new instance carries only the two fields and the given continuation.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RankTimestampUpdater(this.totalSteps, this.useCase, continuation);
    }

    /**
     * Builds a fresh instance through create and runs its body with Unit as the resumed result;
     * the body has no suspension points, so all database work is done before Unit is returned, and
     * the body's own return value is discarded.
     */
    @Override
    public final Object invoke(Object obj, Object continuation) {
        RankTimestampUpdater updater = (RankTimestampUpdater) create(obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        updater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the incoming result holds a failure, so the body runs only after a
        // successful resume.
        ResultKt.throwOnFailure(obj);
        // For the highest rank reached, store the current time unless a time is stored already.
        if (totalSteps >= 1500000) {
            // 1500000 and above selects the Rank10 column and rank10Statement; every lower branch
            // repeats this same read-then-write pattern with its own column and statement.
            RankDao dao = useCase.repository.dao;
            // The query has zero bind arguments; it comes from a pool and is handed back with
            // release below.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT Rank10 FROM rankdetails", 0);
            DatabaseBase db = dao.__db;
            // The thread check runs before the blocking query is issued.
            db.assertNotMainThread();
            // The false argument asks DBUtil not to copy the cursor, and null means no
            // cancellation signal is passed.
            Cursor cursor = DBUtil.query(db, query, false, null);
            long timestamp;
            try {
                // Only the first row is read; an empty table yields 0, which is handled exactly
                // like a row with no stored time.
                timestamp = cursor.moveToFirst() ? cursor.getLong(0) : 0L;
            } finally {
                // Cursor close and query release both sit in finally, so they happen even if
                // reading the column throws.
                cursor.close();
                query.release();
            }
            // A nonzero value is left alone, so running this again later never overwrites the
            // first recorded time.
            if (timestamp == 0L) {
                // Milliseconds since the epoch, taken only after the read has shown no time is
                // stored.
                long currentTimeMillis = System.currentTimeMillis();
                RankDao rankDao = useCase.repository.dao;
                DatabaseBase database = rankDao.__db;
                database.assertNotMainThread();
                SharedSQLiteStatement statement = rankDao.rank10Statement;
                // acquire hands out the DAO's shared statement, which must be returned through
                // release once the write is done.
                SupportSQLiteStatement sqlStatement = statement.acquire();
                // Index 1 is the first placeholder, since SQLite bind indices start at 1.
                sqlStatement.bindLong(1, currentTimeMillis);
                try {
                    // The single write runs inside its own transaction.
                    database.beginTransaction();
                    try {
                        sqlStatement.execute();
                        // Marking success before endTransaction is what commits the write; if
                        // execute throws, this line is skipped and endTransaction rolls the write
                        // back.
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    // Released in the outer finally so the shared statement is returned whether
                    // the transaction committed, rolled back or failed to start.
                    statement.release(sqlStatement);
                }
            }
        } else if (totalSteps >= 1000000) {
            // 1000000 to 1499999 selects Rank9 and rank9Statement.
            RankDao dao = useCase.repository.dao;
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT Rank9 FROM rankdetails", 0);
            DatabaseBase db = dao.__db;
            db.assertNotMainThread();
            Cursor cursor = DBUtil.query(db, query, false, null);
            long timestamp;
            try {
                timestamp = cursor.moveToFirst() ? cursor.getLong(0) : 0L;
            } finally {
                cursor.close();
                query.release();
            }
            // Zero means no Rank9 time is stored yet, so the current time is written.
            if (timestamp == 0L) {
                long currentTimeMillis = System.currentTimeMillis();
                RankDao rankDao = useCase.repository.dao;
                DatabaseBase database = rankDao.__db;
                database.assertNotMainThread();
                SharedSQLiteStatement statement = rankDao.rank9Statement;
                SupportSQLiteStatement sqlStatement = statement.acquire();
                sqlStatement.bindLong(1, currentTimeMillis);
                try {
                    database.beginTransaction();
                    try {
                        sqlStatement.execute();
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    statement.release(sqlStatement);
                }
            }
        } else if (totalSteps >= 800000) {
            // 800000 to 999999 selects Rank8 and rank8Statement.
            RankDao dao = useCase.repository.dao;
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT Rank8 FROM rankdetails", 0);
            DatabaseBase db = dao.__db;
            db.assertNotMainThread();
            Cursor cursor = DBUtil.query(db, query, false, null);
            long timestamp;
            try {
                timestamp = cursor.moveToFirst() ? cursor.getLong(0) : 0L;
            } finally {
                cursor.close();
                query.release();
            }
            if (timestamp == 0L) {
                long currentTimeMillis = System.currentTimeMillis();
                RankDao rankDao = useCase.repository.dao;
                DatabaseBase database = rankDao.__db;
                database.assertNotMainThread();
                SharedSQLiteStatement statement = rankDao.rank8Statement;
                SupportSQLiteStatement sqlStatement = statement.acquire();
                sqlStatement.bindLong(1, currentTimeMillis);
                try {
                    database.beginTransaction();
                    try {
                        sqlStatement.execute();
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    statement.release(sqlStatement);
                }
            }
        } else if (totalSteps >= 600000) {
            // 600000 to 799999 selects Rank7 and rank7Statement.
            RankDao dao = useCase.repository.dao;
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT Rank7 FROM rankdetails", 0);
            DatabaseBase db = dao.__db;
            db.assertNotMainThread();
            Cursor cursor = DBUtil.query(db, query, false, null);
            long timestamp;
            try {
                timestamp = cursor.moveToFirst() ? cursor.getLong(0) : 0L;
            } finally {
                cursor.close();
                query.release();
            }
            if (timestamp == 0L) {
                long currentTimeMillis = System.currentTimeMillis();
                RankDao rankDao = useCase.repository.dao;
                DatabaseBase database = rankDao.__db;
                database.assertNotMainThread();
                SharedSQLiteStatement statement = rankDao.rank7Statement;
                SupportSQLiteStatement sqlStatement = statement.acquire();
                sqlStatement.bindLong(1, currentTimeMillis);
                try {
                    database.beginTransaction();
                    try {
                        sqlStatement.execute();
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    statement.release(sqlStatement);
                }
            }
        } else if (totalSteps >= 400000) {
            // 400000 to 599999 selects Rank6 and rank6Statement.
            RankDao dao = useCase.repository.dao;
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT Rank6 FROM rankdetails", 0);
            DatabaseBase db = dao.__db;
            db.assertNotMainThread();
            Cursor cursor = DBUtil.query(db, query, false, null);
            long timestamp;
            try {
                timestamp = cursor.moveToFirst() ? cursor.getLong(0) : 0L;
            } finally {
                cursor.close();
                query.release();
            }
            if (timestamp == 0L) {
                long currentTimeMillis = System.currentTimeMillis();
                RankDao rankDao = useCase.repository.dao;
                DatabaseBase database = rankDao.__db;
                database.assertNotMainThread();
                SharedSQLiteStatement statement = rankDao.rank6Statement;
                SupportSQLiteStatement sqlStatement = statement.acquire();
                sqlStatement.bindLong(1, currentTimeMillis);
                try {
                    database.beginTransaction();
                    try {
                        sqlStatement.execute();
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    statement.release(sqlStatement);
                }
            }
        } else if (totalSteps >= 200000) {
            // 200000 to 399999 selects Rank5 and rank5Statement; for example 250000 fails every
            // earlier test from 1500000 down to 400000 and lands here, so only Rank5 is read and
            // possibly written.
            RankDao dao = useCase.repository.dao;
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT Rank5 FROM rankdetails", 0);
            DatabaseBase db = dao.__db;
            db.assertNotMainThread();
            Cursor cursor = DBUtil.query(db, query, false, null);
            long timestamp;
            try {
                timestamp = cursor.moveToFirst() ? cursor.getLong(0) : 0L;
            } finally {
                cursor.close();
                query.release();
            }
            if (timestamp == 0L) {
                long currentTimeMillis = System.currentTimeMillis();
                RankDao rankDao = useCase.repository.dao;
                DatabaseBase database = rankDao.__db;
                database.assertNotMainThread();
                SharedSQLiteStatement statement = rankDao.rank5Statement;
                SupportSQLiteStatement sqlStatement = statement.acquire();
                sqlStatement.bindLong(1, currentTimeMillis);
                try {
                    database.beginTransaction();
                    try {
                        sqlStatement.execute();
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    statement.release(sqlStatement);
                }
            }
        } else if (totalSteps >= 100000) {
            // 100000 to 199999 selects Rank4 and rank4Statement.
            RankDao dao = useCase.repository.dao;
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT Rank4 FROM rankdetails", 0);
            DatabaseBase db = dao.__db;
            db.assertNotMainThread();
            Cursor cursor = DBUtil.query(db, query, false, null);
            long timestamp;
            try {
                timestamp = cursor.moveToFirst() ? cursor.getLong(0) : 0L;
            } finally {
                cursor.close();
                query.release();
            }
            if (timestamp == 0L) {
                long currentTimeMillis = System.currentTimeMillis();
                RankDao rankDao = useCase.repository.dao;
                DatabaseBase database = rankDao.__db;
                database.assertNotMainThread();
                SharedSQLiteStatement statement = rankDao.rank4Statement;
                SupportSQLiteStatement sqlStatement = statement.acquire();
                sqlStatement.bindLong(1, currentTimeMillis);
                try {
                    database.beginTransaction();
                    try {
                        sqlStatement.execute();
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    statement.release(sqlStatement);
                }
            }
        } else if (totalSteps >= 50000) {
            // 50000 to 99999 selects Rank3 and rank3Statement.
            RankDao dao = useCase.repository.dao;
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT Rank3 FROM rankdetails", 0);
            DatabaseBase db = dao.__db;
            db.assertNotMainThread();
            Cursor cursor = DBUtil.query(db, query, false, null);
            long timestamp;
            try {
                timestamp = cursor.moveToFirst() ? cursor.getLong(0) : 0L;
            } finally {
                cursor.close();
                query.release();
            }
            if (timestamp == 0L) {
                long currentTimeMillis = System.currentTimeMillis();
                RankDao rankDao = useCase.repository.dao;
                DatabaseBase database = rankDao.__db;
                database.assertNotMainThread();
                SharedSQLiteStatement statement = rankDao.rank3Statement;
                SupportSQLiteStatement sqlStatement = statement.acquire();
                sqlStatement.bindLong(1, currentTimeMillis);
                try {
                    database.beginTransaction();
                    try {
                        sqlStatement.execute();
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    statement.release(sqlStatement);
                }
            }
        } else if (totalSteps >= 10000) {
            // 10000 to 49999 selects Rank2 and rank2Statement; this is the lowest branch, and no
            // Rank1 column is read here.
            RankDao dao = useCase.repository.dao;
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT Rank2 FROM rankdetails", 0);
            DatabaseBase db = dao.__db;
            db.assertNotMainThread();
            Cursor cursor = DBUtil.query(db, query, false, null);
            long timestamp;
            try {
                timestamp = cursor.moveToFirst() ? cursor.getLong(0) : 0L;
            } finally {
                cursor.close();
                query.release();
            }
            if (timestamp == 0L) {
                long currentTimeMillis = System.currentTimeMillis();
                RankDao rankDao = useCase.repository.dao;
                DatabaseBase database = rankDao.__db;
                database.assertNotMainThread();
                SharedSQLiteStatement statement = rankDao.rank2Statement;
                SupportSQLiteStatement sqlStatement = statement.acquire();
                sqlStatement.bindLong(1, currentTimeMillis);
                try {
                    database.beginTransaction();
                    try {
                        sqlStatement.execute();
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    statement.release(sqlStatement);
                }
            }
        }
        // Totals below 10000, including zero or negative values, match no branch and reach this
        // point without touching the database.
        return Unit.INSTANCE;
    }
}
