package talvator.icetak;

public interface DisplayConfig extends Configuration {}
