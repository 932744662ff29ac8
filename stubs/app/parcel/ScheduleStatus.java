package app.parcel;

/** Stands for play-services-fido's UnsupportedErrorCodeException: ErrorEnum.fromCode found no ErrorCode for the value. */
public final class ScheduleStatus extends Exception {
    public ScheduleStatus(Throwable cause) {
        super(cause);
    }
}
