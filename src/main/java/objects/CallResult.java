/*
 * holds the values of one taxi that answered a call, each set once by the constructor and read
 * back only through the getters, since there are no setters; they are kept as given, so distance
 * stays display text such as 1.2 km and an empty phone stays empty.
 */
package objects;

/**
 * one taxi that answered a call
 */
public class CallResult {
    private String taxi_no;
    private String plate_no;
    private String taxi_type;
    private String distance;
    private String driver_phone;
    /**
     * boxed Integer, so it may be null, and reading a null one into an int throws
     * NullPointerException.
     */
    private Integer taxi_status;
    private String taxi_call_id;

    public CallResult(String taxi_no, String plate_no, String taxi_type, String distance,
                      String driver_phone, Integer taxi_status, String taxi_call_id) {
        this.taxi_no = taxi_no;
        this.plate_no = plate_no;
        this.taxi_type = taxi_type;
        this.distance = distance;
        this.driver_phone = driver_phone;
        this.taxi_status = taxi_status;
        this.taxi_call_id = taxi_call_id;
    }

    public String getTaxi_no() {
        return taxi_no;
    }

    public String getPlate_no() {
        return plate_no;
    }

    public String getTaxi_type() {
        return taxi_type;
    }

    public String getDistance() {
        return distance;
    }

    public String getDriver_phone() {
        return driver_phone;
    }

    public Integer getTaxi_status() {
        return taxi_status;
    }

    public String getTaxi_call_id() {
        return taxi_call_id;
    }
}
