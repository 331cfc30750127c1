package cn.com.zalrivik.venvy.model.vote;

import java.io.Serializable;
import java.util.List;

import cn.com.zalrivik.venvy.model.extra.ExtraData;

/**
 * A vote: its options with their counts and its schedule.
 */
public class VoteData implements Serializable {
    private List<ExtraData> options;
    private Schedule schedule;

    public List<ExtraData> getOptions() {
        return options;
    }

    public Schedule getSchedule() {
        return schedule;
    }

    /** Takes the options with their latest counts. */
    public void updateOptions(List<ExtraData> options) {
        this.options = options;
    }

    /** When a vote runs; the end time is ISO 8601 in UTC, e.g. "2026-12-17T12:00:00.000Z". */
    public static class Schedule implements Serializable {
        private String endTime;

        public String getEndTime() {
            return endTime;
        }
    }
}
