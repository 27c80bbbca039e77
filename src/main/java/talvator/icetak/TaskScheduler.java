package talvator.icetak;

import java.util.Date;
import java.util.concurrent.Future;

public interface TaskScheduler extends BaseTask {
	void setScheduledDate(Date date);
	void setTimeoutMillis(long millis);
	void setPriority(int priority);

	Future<?> scheduleAt(Date date);
}
