// Admin server stand-in: the currency groups (standin/currencygroups.txt) and their rates (standin/currencyrates.txt).
package za.co.sb.standin.server;

import java.util.Map;

import za.co.sb.admin.currencyrates.cva.to.CurrencyGroupNameListTO;
import za.co.sb.admin.currencyrates.cva.to.CurrencyGroupNameTO;
import za.co.sb.admin.currencyrates.cva.to.CurrencyRatesListTO;
import za.co.sb.admin.currencyrates.cva.to.CurrencyRatesTO;
import za.co.sb.core.common.to.EntityKeyQueryTO;

class CurrencyRateHandlers {

    static void register(final AdminServer server) {
        server.register("CurrencyRates", "CurrencyGroupName", new Handler() {
            public Object handle(Object request, Store store) {
                CurrencyGroupNameListTO result = new CurrencyGroupNameListTO();
                for (Map<String, String> row : store.rows("currencygroups")) {
                    CurrencyGroupNameTO group = new CurrencyGroupNameTO();
                    group.setEntityKey(Long.valueOf(row.get("groupKey")));
                    group.setCurrencyGroupName(row.get("name"));
                    group.setReferenceCurrency(row.get("referenceCurrency"));
                    group.setLastUpdatedDateTime(CalendarDates.millis(row.get("lastUpdated")));
                    group.setSpotRate(Boolean.valueOf(row.get("spotRate")));
                    group.setBuyRate(Boolean.valueOf(row.get("buyRate")));
                    group.setSellRate(Boolean.valueOf(row.get("sellRate")));
                    result.getCurrencyGroupNameList().add(group);
                }
                return result;
            }
        });
        server.register("CurrencyRates", "CurrencyRatesList", new Handler() {
            public Object handle(Object request, Store store) {
                String groupKey = String.valueOf(((EntityKeyQueryTO) request).getEntityKey());
                CurrencyRatesListTO result = new CurrencyRatesListTO();
                for (Map<String, String> row : store.rows("currencyrates")) {
                    if (row.get("groupKey").equals(groupKey)) {
                        CurrencyRatesTO rate = new CurrencyRatesTO();
                        rate.setCurrency(row.get("currency"));
                        rate.setCurrencyName(row.get("currencyName"));
                        rate.setNotation(row.get("notation"));
                        rate.setUnit(row.get("unit"));
                        rate.setSpotRate(row.get("spotRate"));
                        rate.setBuyRate(row.get("buyRate"));
                        rate.setSellRate(row.get("sellRate"));
                        result.getCurrencyRatesList().add(rate);
                    }
                }
                return result;
            }
        });
    }
}
