package com.telmeno.core.statistics.cache.repository;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

/** The statistics store's queries. */
@Dao
public interface StatDao {
    @Insert
    void insert(Stat stat);

    /** The events not yet taken for an upload. */
    @Query("SELECT * FROM stat WHERE uploadEnable = 0 ORDER BY id")
    List<Stat> loadStats();

    @Query("SELECT COUNT(*) FROM stat WHERE uploadEnable = 0")
    int countStats();

    /** Marks the waiting events of these sessions as taken for an upload. */
    @Query("UPDATE stat SET uploadEnable = 1 WHERE uploadEnable = 0 AND sessionId IN (:sessionIds)")
    void markSessions(List<String> sessionIds);

    /** Marks the uploaded events of these sessions, named by the answer to an upload, as delivered. */
    @Query("UPDATE stat SET uploadSuccess = 1 WHERE uploadEnable = 1 AND sessionId IN (:sessionIds)")
    void insertAll(List<String> sessionIds);

    @Query("DELETE FROM stat WHERE uploadSuccess = 1")
    void cleanUp();

    /** Puts back the events that were taken for an upload that was never acknowledged. */
    @Query("UPDATE stat SET uploadEnable = 0 WHERE uploadSuccess = 0")
    void reset();
}
