// Stand-in for the bank's sign-in service: signs a user of the admin server stand-in in by user id, with no password.
package za.co.sb.core.client.authentication;

import za.co.sb.core.client.comms.LoginException;
import za.co.sb.core.client.comms.ServerLinkFactory;
import za.co.sb.core.common.to.ResultTO;
import za.co.sb.core.datamodel.ModuleData;
import za.co.sb.core.to.SerializationType;
import za.co.sb.core.to.TransferObjectSerializer;

public class SignIn {

    /** Signs the user in and fills UserSingleton and AccessPermissionsSingleton with the user's values. */
    public static UserSessionTO signIn(String personId) throws LoginException {
        TransferObjectSerializer serializer = new TransferObjectSerializer();
        ModuleData request = new ModuleData("Authentication", "SignIn", null);
        request.setSerializedTransferObject(serializer.serialize(personId, SerializationType.JAVA),
                String.class.getName());
        ResultTO result = (ResultTO) serializer.deserialize(
                ServerLinkFactory.getInstance().getServerLink().process(request).getSerializedResult(),
                SerializationType.JAVA);
        UserSessionTO session = (UserSessionTO) result.getTransferObject();
        if (session == null) {
            throw new LoginException("Unknown user " + personId);
        }
        UserSingleton.signedIn(session);
        AccessPermissionsSingleton.getInstance().signedIn(session.getPermissions());
        return session;
    }
}
