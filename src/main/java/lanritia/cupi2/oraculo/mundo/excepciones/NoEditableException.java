package lanritia.cupi2.oraculo.mundo.excepciones;

/**
 * Clase de excepci&oacute;n que se dispara cuando se quiere editar un dato que no es editable.
 */
public class NoEditableException extends Exception
{
	/**
	 * Crea una nueva excepci&oacute;n con el mensaje.
	 * @param mensaje Mensaje de error.
	 */
	public NoEditableException(String mensaje) 
	{
		// Only the message is stored; no identifier of the datum travels with it.
		super(mensaje);
	}
}
