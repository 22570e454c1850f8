package unnamed;

/** One entry of the stored today-ad list (read with fastjson): the OAID last character it applies to, and its day and count rules. */
public class TodayAdInfoBean {
    public String oaidSuffix;
    public Integer dayNumScale;
    public Integer dayCountNum;
}
