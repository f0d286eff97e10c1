package ranking;

import android.database.Cursor;

import app.coroutine.context.Continuation2;

import app.dispatch.DatabaseBase;
import dispatch.EntryDateMapper;
import dispatch.RefreshAction;

import sqlite.SqlStatement;

import base.ResultKt;
import base.Unit;

import lambda.SuspendLambda;

import model.ExtrasHolder;

import dao.RankDao;

import navigation.ActivityNavigation;

import functions.Function2;

import repository.RankRepository;

public final class RankTimestampUpdater extends SuspendLambda implements Function2 {
    public final int $rankLevel;
    public final ExtrasHolder this$0;

    public RankTimestampUpdater(int rankLevel, ExtrasHolder holder, Continuation2 continuation) {
        super(2, continuation);
        this.$rankLevel = rankLevel;
        this.this$0 = holder;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new RankTimestampUpdater(this.$rankLevel, this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        RankTimestampUpdater updater = (RankTimestampUpdater) create(obj, (Continuation2) continuation);
        Unit unit = Unit.INSTANCE;
        updater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ExtrasHolder holder = this.this$0;
        int rankLevel = this.$rankLevel;
        // For the highest rank reached, store the current time unless a time is stored already.
        if (rankLevel >= 1500000) {
            RankDao dao = ((RankRepository) holder.repository).dao;
            EntryDateMapper query = EntryDateMapper.acquire(0, "SELECT Rank10 FROM rankdetails");
            DatabaseBase db = dao.__db;
            db.assertNotMainThread();
            Cursor cursor = ActivityNavigation.query(db, query);
            long timestamp;
            try {
                timestamp = cursor.moveToFirst() ? cursor.getLong(0) : 0L;
            } finally {
                cursor.close();
                query.release();
            }
            if (timestamp == 0L) {
                long currentTimeMillis = System.currentTimeMillis();
                RankDao rankDao = ((RankRepository) holder.repository).dao;
                DatabaseBase database = rankDao.__db;
                database.assertNotMainThread();
                RefreshAction statement = rankDao.rank10Statement;
                SqlStatement sqlStatement = statement.acquire();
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
        } else if (rankLevel >= 1000000) {
            RankDao dao = ((RankRepository) holder.repository).dao;
            EntryDateMapper query = EntryDateMapper.acquire(0, "SELECT Rank9 FROM rankdetails");
            DatabaseBase db = dao.__db;
            db.assertNotMainThread();
            Cursor cursor = ActivityNavigation.query(db, query);
            long timestamp;
            try {
                timestamp = cursor.moveToFirst() ? cursor.getLong(0) : 0L;
            } finally {
                cursor.close();
                query.release();
            }
            if (timestamp == 0L) {
                long currentTimeMillis = System.currentTimeMillis();
                RankDao rankDao = ((RankRepository) holder.repository).dao;
                DatabaseBase database = rankDao.__db;
                database.assertNotMainThread();
                RefreshAction statement = rankDao.rank9Statement;
                SqlStatement sqlStatement = statement.acquire();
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
        } else if (rankLevel >= 800000) {
            RankDao dao = ((RankRepository) holder.repository).dao;
            EntryDateMapper query = EntryDateMapper.acquire(0, "SELECT Rank8 FROM rankdetails");
            DatabaseBase db = dao.__db;
            db.assertNotMainThread();
            Cursor cursor = ActivityNavigation.query(db, query);
            long timestamp;
            try {
                timestamp = cursor.moveToFirst() ? cursor.getLong(0) : 0L;
            } finally {
                cursor.close();
                query.release();
            }
            if (timestamp == 0L) {
                long currentTimeMillis = System.currentTimeMillis();
                RankDao rankDao = ((RankRepository) holder.repository).dao;
                DatabaseBase database = rankDao.__db;
                database.assertNotMainThread();
                RefreshAction statement = rankDao.rank8Statement;
                SqlStatement sqlStatement = statement.acquire();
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
        } else if (rankLevel >= 600000) {
            RankDao dao = ((RankRepository) holder.repository).dao;
            EntryDateMapper query = EntryDateMapper.acquire(0, "SELECT Rank7 FROM rankdetails");
            DatabaseBase db = dao.__db;
            db.assertNotMainThread();
            Cursor cursor = ActivityNavigation.query(db, query);
            long timestamp;
            try {
                timestamp = cursor.moveToFirst() ? cursor.getLong(0) : 0L;
            } finally {
                cursor.close();
                query.release();
            }
            if (timestamp == 0L) {
                long currentTimeMillis = System.currentTimeMillis();
                RankDao rankDao = ((RankRepository) holder.repository).dao;
                DatabaseBase database = rankDao.__db;
                database.assertNotMainThread();
                RefreshAction statement = rankDao.rank7Statement;
                SqlStatement sqlStatement = statement.acquire();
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
        } else if (rankLevel >= 400000) {
            RankDao dao = ((RankRepository) holder.repository).dao;
            EntryDateMapper query = EntryDateMapper.acquire(0, "SELECT Rank6 FROM rankdetails");
            DatabaseBase db = dao.__db;
            db.assertNotMainThread();
            Cursor cursor = ActivityNavigation.query(db, query);
            long timestamp;
            try {
                timestamp = cursor.moveToFirst() ? cursor.getLong(0) : 0L;
            } finally {
                cursor.close();
                query.release();
            }
            if (timestamp == 0L) {
                long currentTimeMillis = System.currentTimeMillis();
                RankDao rankDao = ((RankRepository) holder.repository).dao;
                DatabaseBase database = rankDao.__db;
                database.assertNotMainThread();
                RefreshAction statement = rankDao.rank6Statement;
                SqlStatement sqlStatement = statement.acquire();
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
        } else if (rankLevel >= 200000) {
            RankDao dao = ((RankRepository) holder.repository).dao;
            EntryDateMapper query = EntryDateMapper.acquire(0, "SELECT Rank5 FROM rankdetails");
            DatabaseBase db = dao.__db;
            db.assertNotMainThread();
            Cursor cursor = ActivityNavigation.query(db, query);
            long timestamp;
            try {
                timestamp = cursor.moveToFirst() ? cursor.getLong(0) : 0L;
            } finally {
                cursor.close();
                query.release();
            }
            if (timestamp == 0L) {
                long currentTimeMillis = System.currentTimeMillis();
                RankDao rankDao = ((RankRepository) holder.repository).dao;
                DatabaseBase database = rankDao.__db;
                database.assertNotMainThread();
                RefreshAction statement = rankDao.rank5Statement;
                SqlStatement sqlStatement = statement.acquire();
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
        } else if (rankLevel >= 100000) {
            RankDao dao = ((RankRepository) holder.repository).dao;
            EntryDateMapper query = EntryDateMapper.acquire(0, "SELECT Rank4 FROM rankdetails");
            DatabaseBase db = dao.__db;
            db.assertNotMainThread();
            Cursor cursor = ActivityNavigation.query(db, query);
            long timestamp;
            try {
                timestamp = cursor.moveToFirst() ? cursor.getLong(0) : 0L;
            } finally {
                cursor.close();
                query.release();
            }
            if (timestamp == 0L) {
                long currentTimeMillis = System.currentTimeMillis();
                RankDao rankDao = ((RankRepository) holder.repository).dao;
                DatabaseBase database = rankDao.__db;
                database.assertNotMainThread();
                RefreshAction statement = rankDao.rank4Statement;
                SqlStatement sqlStatement = statement.acquire();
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
        } else if (rankLevel >= 50000) {
            RankDao dao = ((RankRepository) holder.repository).dao;
            EntryDateMapper query = EntryDateMapper.acquire(0, "SELECT Rank3 FROM rankdetails");
            DatabaseBase db = dao.__db;
            db.assertNotMainThread();
            Cursor cursor = ActivityNavigation.query(db, query);
            long timestamp;
            try {
                timestamp = cursor.moveToFirst() ? cursor.getLong(0) : 0L;
            } finally {
                cursor.close();
                query.release();
            }
            if (timestamp == 0L) {
                long currentTimeMillis = System.currentTimeMillis();
                RankDao rankDao = ((RankRepository) holder.repository).dao;
                DatabaseBase database = rankDao.__db;
                database.assertNotMainThread();
                RefreshAction statement = rankDao.rank3Statement;
                SqlStatement sqlStatement = statement.acquire();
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
        } else if (rankLevel >= 10000) {
            RankDao dao = ((RankRepository) holder.repository).dao;
            EntryDateMapper query = EntryDateMapper.acquire(0, "SELECT Rank2 FROM rankdetails");
            DatabaseBase db = dao.__db;
            db.assertNotMainThread();
            Cursor cursor = ActivityNavigation.query(db, query);
            long timestamp;
            try {
                timestamp = cursor.moveToFirst() ? cursor.getLong(0) : 0L;
            } finally {
                cursor.close();
                query.release();
            }
            if (timestamp == 0L) {
                long currentTimeMillis = System.currentTimeMillis();
                RankDao rankDao = ((RankRepository) holder.repository).dao;
                DatabaseBase database = rankDao.__db;
                database.assertNotMainThread();
                RefreshAction statement = rankDao.rank2Statement;
                SqlStatement sqlStatement = statement.acquire();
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
        return Unit.INSTANCE;
    }
}
