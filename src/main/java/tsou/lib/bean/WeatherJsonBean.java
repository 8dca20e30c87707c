/*
 * Gson target for the weather reply that WeatherUtil parses. weather0 holds status, logo, and
 * lowest and highest values as strings, and city holds the place name.
 */
package tsou.lib.bean;

/** 天气 */
public class WeatherJsonBean {
    /**
     * Gson maps fields by name, so a renamed field no longer matches its JSON key and is simply
     * left null.
     */
    private Weather weather0;
    private City city;

    public Weather getWeather0() {
        return weather0;
    }

    public City getCity() {
        return city;
    }

    /**
     * The nested classes are static so that Gson can create them without an enclosing instance.
     */
    public static class Weather {
        private String status;
        private String logo;
        private String lowest;
        private String highest;

        public String getStatus() {
            return status;
        }

        public String getLogo() {
            return logo;
        }

        public String getLowest() {
            return lowest;
        }

        public String getHighest() {
            return highest;
        }
    }

    public static class City {
        private String city;

        public String getCity() {
            return city;
        }
    }
}
